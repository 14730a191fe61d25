package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.TbUserMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbUser;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITbUserService;

/**
 * <p>
 * 用户表 服务实现类
 * </p>
 */
@Service
@DS("nrvp")
public class TbUserServiceImpl extends ServiceImpl<TbUserMapper, TbUser> implements ITbUserService {

}
