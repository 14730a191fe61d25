/*
 * Gives MyBatis-Plus generic CRUD for TrRoleOrg through FarmTrRoleOrgMapper. Because of the
 * class-level @DS("farm"), every inherited method works on the "farm" data source rather than the
 * default one.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.FarmTrRoleOrgMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrRoleOrg;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTrRoleOrgService;

@Service
@DS("farm")
public class FarmTrRoleOrgServiceImpl extends ServiceImpl<FarmTrRoleOrgMapper, TrRoleOrg> implements FarmTrRoleOrgService {
}
