/*
 * Gives MyBatis-Plus generic CRUD for TbOrg on the "bigdata" data source. TbOrgMapper is also used
 * by the farm and nrvp org services, so only the @DS value picks the database here.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.TbOrgMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbOrg;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTbOrgService;

@Service
@DS("bigdata")
public class BigdataTbOrgServiceImpl extends ServiceImpl<TbOrgMapper, TbOrg> implements BigdataTbOrgService {
}
