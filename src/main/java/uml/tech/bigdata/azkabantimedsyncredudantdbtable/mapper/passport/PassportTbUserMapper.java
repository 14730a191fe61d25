package uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.passport;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.passport.PassportTbUser;

/**
 * <p>
 * 用户表 Mapper 接口
 * </p>
 *
 */
@Component
@DS("passport")
public interface PassportTbUserMapper extends BaseMapper<PassportTbUser> {
}
