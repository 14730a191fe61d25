package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.TrRoleVehicleMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrRoleVehicle;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITrRoleVehicleService;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
@DS("nrvp")
public class TrRoleVehicleServiceImpl extends ServiceImpl<TrRoleVehicleMapper, TrRoleVehicle> implements ITrRoleVehicleService {

}
