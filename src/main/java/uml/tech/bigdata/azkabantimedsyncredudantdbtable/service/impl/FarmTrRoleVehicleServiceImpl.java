/*
 * Gives MyBatis-Plus generic CRUD for TrRoleVehicle through FarmTrRoleVehicleMapper. Because of
 * the class-level @DS("farm"), every inherited save, update, remove and query call runs against
 * the "farm" data source.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.FarmTrRoleVehicleMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrRoleVehicle;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTrRoleVehicleService;

@Service
@DS("farm")
public class FarmTrRoleVehicleServiceImpl extends ServiceImpl<FarmTrRoleVehicleMapper, TrRoleVehicle> implements FarmTrRoleVehicleService {
}
