/*
 * Reads maintenance-content rows and updates their reminder state on the "nrvp" data source, and
 * also inherits MyBatis-Plus generic CRUD for TbVehicleMaintenanceContent. It has the same shape
 * as the App variant but calls TbVehicleMaintenanceContentMapper.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.TbVehicleMaintenanceContentMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbVehicleMaintenanceContent;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITbVehicleMaintenanceContentService;

/**
 * <p>
 * 定期维护内容定义 服务实现类
 * </p>
 */
@Service
@DS("nrvp")
public class TbVehicleMaintenanceContentServiceImpl extends ServiceImpl<TbVehicleMaintenanceContentMapper, TbVehicleMaintenanceContent> implements ITbVehicleMaintenanceContentService {

  @Override
  public List<TbVehicleMaintenanceContent> selectMaintenanceList() {
    // Uses the inherited baseMapper, typed as TbVehicleMaintenanceContentMapper, to run its custom
    // list query.
    return baseMapper.selectMaintenanceList();
  }

  @Override
  public void updateRemindInfo(List<Long> ids) {
    // The ids are passed to the mapper unchanged, so the mapper's SQL decides how empty or unknown
    // ids are handled.
    baseMapper.updateRemindInfo(ids);
  }
}
