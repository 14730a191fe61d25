/*
 * Gives MyBatis-Plus generic CRUD for TbVehicle through BigdataTbVehicleMapper. The class-level
 * @DS("bigdata") makes every inherited save, update, remove and query run on the "bigdata" data
 * source.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.BigdataTbVehicleMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbVehicle;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTbVehicleService;

@Service
@DS("bigdata")
public class BigdataTbVehicleServiceImpl extends ServiceImpl<BigdataTbVehicleMapper, TbVehicle> implements BigdataTbVehicleService {
}
