/*
 * Lombok link row joining a user id to a role id.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo;

import lombok.Data;

@Data
public class TrUserRole {
    private Long id;
    private Long userId;
    private Long roleId;
}
