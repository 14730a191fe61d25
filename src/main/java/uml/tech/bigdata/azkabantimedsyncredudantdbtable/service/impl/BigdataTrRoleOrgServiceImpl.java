/*
 * Gives MyBatis-Plus generic CRUD for TrRoleOrg through BigdataTrRoleOrgMapper. Because of the
 * class-level @DS("bigdata"), every inherited method works on the "bigdata" data source rather
 * than the default one.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.BigdataTrRoleOrgMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrRoleOrg;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTrRoleOrgService;

@Service
@DS("bigdata")
public class BigdataTrRoleOrgServiceImpl extends ServiceImpl<BigdataTrRoleOrgMapper, TrRoleOrg> implements BigdataTrRoleOrgService {
}
