/*
 * Lombok bean for a vehicle: identifiers, organisation and model links, energy type, tenant,
 * inventory status with its times, creation time and deletion flag.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo;

import java.util.Date;

import lombok.Data;

@Data
public class TbVehicle {
    private Long id;
    private String vin;
    private String lpn;
    private Long orgId;
    private Long vehicleModelId;
    private Integer energyType;
    private Long tenantId;
    private Integer inventoryStatus;
    private Date inventoryUpdateTime;
    private Date exFactoryTime;
    private Date createTime;
    private Integer delFlag;
}
