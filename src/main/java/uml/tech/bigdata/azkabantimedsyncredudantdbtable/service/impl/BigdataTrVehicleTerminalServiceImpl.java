/*
 * Gives MyBatis-Plus generic CRUD for TrVehicleTerminal through BigdataTrVehicleTerminalMapper.
 * Because of the class-level @DS("bigdata"), every inherited save, update, remove and query method
 * is executed on the "bigdata" data source.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.BigdataTrVehicleTerminalMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrVehicleTerminal;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTrVehicleTerminalService;

@Service
@DS("bigdata")
public class BigdataTrVehicleTerminalServiceImpl extends ServiceImpl<BigdataTrVehicleTerminalMapper, TrVehicleTerminal> implements BigdataTrVehicleTerminalService {
}
