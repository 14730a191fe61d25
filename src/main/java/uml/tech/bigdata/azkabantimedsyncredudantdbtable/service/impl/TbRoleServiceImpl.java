package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.TbRoleMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbRole;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITbRoleService;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
@DS("nrvp")
public class TbRoleServiceImpl extends ServiceImpl<TbRoleMapper, TbRole> implements ITbRoleService {

}
