/*
 * Maps tw_nrv_redundant through MyBatis-Plus, covering only some of its columns: vehicle and
 * terminal identity, organisation and path, model, tank and torque figures, chip data and last
 * position.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("tw_nrv_redundant")
public class TwNrvRedundant {
    /**
     * vehicleId is the primary key, so MyBatis-Plus by-id calls look rows up by vehicle id.
     */
    @TableId
    private Long vehicleId;
    private String vin;
    private String lpn;
    private String did;
    private String mein;
    private String meinDynamic;
    private Long orgId;
    private String orgIdPath;
    private Long vehicleModelId;
    private Long tenantId;
    private Integer machineType;
    private Double fuelTankCapacity;
    private Double engineTorque;
    private Double rsTankCapacity;
    private String terminalModel;
    private String securityChipId;
    private String securityChipModel;
    private Double lon;
    private Double lat;
}
