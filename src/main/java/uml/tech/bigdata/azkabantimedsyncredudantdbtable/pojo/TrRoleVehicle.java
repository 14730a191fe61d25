/*
 * Lombok link row joining a role id to a vehicle id.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo;

import lombok.Data;

@Data
public class TrRoleVehicle {
    private Long id;
    private Long roleId;
    private Long vehicleId;
}
