package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.TrVehicleTerminalMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrVehicleTerminal;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITrVehicleTerminalService;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
@DS("nrvp")
public class TrVehicleTerminalServiceImpl extends ServiceImpl<TrVehicleTerminalMapper, TrVehicleTerminal> implements ITrVehicleTerminalService {

}
