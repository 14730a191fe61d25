/*
 * Reads maintenance-content rows and updates their reminder state on the "nrvp" data source, and
 * also inherits MyBatis-Plus generic CRUD for TbVehicleMaintenanceContent. It works on the same
 * entity as TbVehicleMaintenanceContentServiceImpl but goes through
 * TbAppVehicleMaintenanceContentMapper, so the two can run different SQL.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.TbAppVehicleMaintenanceContentMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbVehicleMaintenanceContent;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITbAppVehicleMaintenanceContentService;

/**
 * <p>
 * 定期维护内容定义 服务实现类
 * </p>
 */
@Service
@DS("nrvp")
public class TbAppVehicleMaintenanceContentServiceImpl extends ServiceImpl<TbAppVehicleMaintenanceContentMapper, TbVehicleMaintenanceContent> implements ITbAppVehicleMaintenanceContentService {

  @Override
  public List<TbVehicleMaintenanceContent> selectMaintenanceList() {
    // baseMapper is the inherited ServiceImpl field, typed as
    // TbAppVehicleMaintenanceContentMapper, so its custom query can be called directly.
    return baseMapper.selectMaintenanceList();
  }

  @Override
  public void updateRemindInfo(List<Long> ids) {
    // The id list is passed to the mapper unchanged, so which rows change, and what happens on an
    // empty list, is decided by the mapper's SQL.
    baseMapper.updateRemindInfo(ids);
  }
}
