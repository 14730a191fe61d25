package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.TrRoleOrgMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrRoleOrg;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITrRoleOrgService;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
@DS("nrvp")
public class TrRoleOrgServiceImpl extends ServiceImpl<TrRoleOrgMapper, TrRoleOrg> implements ITrRoleOrgService {

}
