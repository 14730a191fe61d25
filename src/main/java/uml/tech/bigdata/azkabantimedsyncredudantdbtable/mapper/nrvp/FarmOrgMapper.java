/*
 * MyBatis-Plus CRUD mapper for TbOrg rows, routed by @DS to the farm datasource, with no extra
 * methods.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbOrg;

@Component
@DS("farm")
public interface FarmOrgMapper extends BaseMapper<TbOrg> {
}
