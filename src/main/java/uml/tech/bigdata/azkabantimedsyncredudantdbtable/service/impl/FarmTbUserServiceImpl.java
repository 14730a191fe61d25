/*
 * Gives MyBatis-Plus generic CRUD for TbUser through FarmTbUserMapper. The class-level @DS("farm")
 * switches every inherited read and write to the "farm" data source rather than the default
 * connection.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.FarmTbUserMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbUser;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTbUserService;

@Service
@DS("farm")
public class FarmTbUserServiceImpl extends ServiceImpl<FarmTbUserMapper, TbUser> implements FarmTbUserService {
}
