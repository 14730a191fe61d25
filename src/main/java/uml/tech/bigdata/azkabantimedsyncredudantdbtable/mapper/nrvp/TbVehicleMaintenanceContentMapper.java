package uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbVehicleMaintenanceContent;

/**
 * <p>
 * 车辆保养内容表 Mapper 接口
 * </p>
 */
@Component
@DS("nrvp")
public interface TbVehicleMaintenanceContentMapper extends BaseMapper<TbVehicleMaintenanceContent> {

    /**
     * 查询当前需要提醒的车辆及保养要求
     */
    List<TbVehicleMaintenanceContent> selectMaintenanceList();


    /**
     * 更新车辆提醒状态
     */
    void updateRemindInfo(@Param("list") List<Long> list);
}
