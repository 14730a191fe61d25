/*
 * Lombok link row joining a role id to an organisation id.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo;

import lombok.Data;

@Data
public class TrRoleOrg {
    private Long id;
    private Long roleId;
    private Long orgId;
}
