package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.TrUserRoleMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrUserRole;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITrUserRoleService;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
@DS("nrvp")
public class TrUserRoleServiceImpl extends ServiceImpl<TrUserRoleMapper, TrUserRole> implements ITrUserRoleService {

}
