package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.TbVehicleMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbVehicle;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITbVehicleService;

/**
 * <p>
 * 车辆信息表 服务实现类
 * </p>
 */
@Service
@DS("nrvp")
public class TbVehicleServiceImpl extends ServiceImpl<TbVehicleMapper, TbVehicle> implements ITbVehicleService {

}
