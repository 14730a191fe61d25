/*
 * Maps tb_vehicle_maintenance_content through MyBatis-Plus, giving each maintenance item its
 * vehicle and its engine-hour threshold.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo;

import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;

import lombok.Data;

@Data
@TableName("tb_vehicle_maintenance_content")
public class TbVehicleMaintenanceContent {
    private Long id;
    private Long vehicleId;
    /**
     * 保养阈值, 发动机小时
     */
    private BigDecimal mhStatTypeValue;
}
