/*
 * MyBatis-Plus CRUD mapper for TrVehicleTerminal link rows, bound by @DS to the bigdata
 * datasource, with no methods added.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrVehicleTerminal;

@Component
@DS("bigdata")
public interface BigdataTrVehicleTerminalMapper extends BaseMapper<TrVehicleTerminal> {
}
