/*
 * Lombok bean for an organisation: id, name and id path.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo;

import lombok.Data;

@Data
public class TbOrg {
    private Long id;
    private String orgName;
    private String orgIdPath;
}
