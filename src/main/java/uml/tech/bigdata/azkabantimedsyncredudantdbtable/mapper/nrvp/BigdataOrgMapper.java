/*
 * MyBatis-Plus CRUD mapper for TbOrg rows, tied by @DS to the bigdata datasource, adding no
 * methods of its own.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbOrg;

@Component
@DS("bigdata")
public interface BigdataOrgMapper extends BaseMapper<TbOrg> {

}
