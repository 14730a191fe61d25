/*
 * MyBatis-Plus CRUD mapper for TbVehicle rows on the nrvp datasource, selected by @DS, with no
 * added methods.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbVehicle;

@Component
@DS("nrvp")
public interface TbVehicleMapper extends BaseMapper<TbVehicle> {
}
