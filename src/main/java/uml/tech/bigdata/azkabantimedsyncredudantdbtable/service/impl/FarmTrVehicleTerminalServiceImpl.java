/*
 * Gives MyBatis-Plus generic CRUD for TrVehicleTerminal through FarmTrVehicleTerminalMapper.
 * Because of the class-level @DS("farm"), every inherited save, update, remove and query method
 * executes on the "farm" data source.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.FarmTrVehicleTerminalMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrVehicleTerminal;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTrVehicleTerminalService;

@Service
@DS("farm")
public class FarmTrVehicleTerminalServiceImpl extends ServiceImpl<FarmTrVehicleTerminalMapper, TrVehicleTerminal> implements FarmTrVehicleTerminalService {
}
