/*
 * Lombok bean pairing a role id with its name.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo;

import lombok.Data;

@Data
public class TbRole {
    private Long id;
    private String roleName;
}
