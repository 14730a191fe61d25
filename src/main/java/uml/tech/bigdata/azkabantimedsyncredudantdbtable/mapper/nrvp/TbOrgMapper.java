/*
 * MyBatis-Plus CRUD mapper for TbOrg rows on the nrvp datasource, chosen by @DS.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbOrg;

@Component
@DS("nrvp")
public interface TbOrgMapper extends BaseMapper<TbOrg> {
}
