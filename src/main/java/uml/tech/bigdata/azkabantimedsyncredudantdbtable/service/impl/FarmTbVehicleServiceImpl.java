/*
 * Gives MyBatis-Plus generic CRUD for TbVehicle through FarmTbVehicleMapper. The class-level
 * @DS("farm") makes every inherited save, update, remove and query run on the "farm" data source.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.FarmTbVehicleMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbVehicle;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTbVehicleService;

@Service
@DS("farm")
public class FarmTbVehicleServiceImpl extends ServiceImpl<FarmTbVehicleMapper, TbVehicle> implements FarmTbVehicleService {
}
