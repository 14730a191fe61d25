/*
 * Gives MyBatis-Plus generic CRUD for TbOrg on the "farm" data source. It shares TbOrgMapper with
 * the bigdata and nrvp org services, and only the @DS value decides which database it reaches.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.TbOrgMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbOrg;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTbOrgService;

@Service
@DS("farm")
public class FarmTbOrgServiceImpl extends ServiceImpl<TbOrgMapper, TbOrg> implements FarmTbOrgService {
}
