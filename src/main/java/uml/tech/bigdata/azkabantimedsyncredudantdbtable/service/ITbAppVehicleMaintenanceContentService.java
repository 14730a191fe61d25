/*
 * Extends MyBatis-Plus IService for TbVehicleMaintenanceContent with two extra operations: one
 * lists maintenance records, and one updates remind info for a list of ids.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbVehicleMaintenanceContent;

public interface ITbAppVehicleMaintenanceContentService extends IService<TbVehicleMaintenanceContent> {
    List<TbVehicleMaintenanceContent> selectMaintenanceList();

    void updateRemindInfo(List<Long> ids);
}
