/*
 * Lombok link row binding a terminal to a vehicle, with the binding time.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo;

import java.util.Date;

import lombok.Data;

@Data
public class TrVehicleTerminal {
    private Long id;
    private Long vehicleId;
    private Long terminalId;
    private Date bindTime;
}
