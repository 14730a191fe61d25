/*
 * Gives MyBatis-Plus generic CRUD for TrRoleVehicle through BigdataTrRoleVehicleMapper. Because of
 * the class-level @DS("bigdata"), every inherited save, update, remove and query call runs against
 * the "bigdata" data source.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.BigdataTrRoleVehicleMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrRoleVehicle;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTrRoleVehicleService;

@Service
@DS("bigdata")
public class BigdataTrRoleVehicleServiceImpl extends ServiceImpl<BigdataTrRoleVehicleMapper, TrRoleVehicle> implements BigdataTrRoleVehicleService {
}
