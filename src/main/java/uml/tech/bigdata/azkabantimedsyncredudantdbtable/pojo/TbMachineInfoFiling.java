/*
 * Lombok bean for one machine filing record, holding vehicle and terminal identifiers, chip data,
 * tank and torque figures, model, tenant and creation time.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo;

import java.util.Date;

import lombok.Data;

@Data
public class TbMachineInfoFiling {
    private Long id;
    private Long vehicleId;
    private String vin;
    private String did;
    private Long orgId;
    private String lpn;
    private String mein;
    private String meinDynamic;
    private String securityChipId;
    private String securityChipModel;
    private Integer emissionStandard;
    private String terminalModel;
    private Integer machineType;
    private Double fuelTankCapacity;
    private Double engineTorque;
    private Double rsTankCapacity;
    /**
     * MachineFilingInfoRunnerTest expects 1 when machineType is 1, and 2 for any other type.
     */
    private Integer activationMode;
    private Long vehicleModelId;
    private Long tenantId;
    private Date createTime;
}
