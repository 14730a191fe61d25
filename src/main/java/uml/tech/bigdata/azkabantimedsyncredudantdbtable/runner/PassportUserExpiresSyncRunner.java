/*
 * Marks active passport users whose password was last changed more than a configured number of
 * days ago by setting pwValidFlag to 0. All users with delFlag 0 are loaded in one query and
 * checked one by one in memory. Each user that changed is written back with its own updateById
 * call.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.passport.PassportTbUserMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.passport.PassportTbUser;

@Order(9)
@Component
public class PassportUserExpiresSyncRunner implements CommandLineRunner {

    final PassportTbUserMapper passportTbUserMapper;

    Log log = LogFactory.get();

    /**
     * Day limit read from configuration. The comparison below is strict, so with 90 a password
     * changed exactly 90 whole days ago stays valid and one changed 91 days ago is flagged.
     */
    @Value("${pw.valid.flag.day}")
    private Integer pwValidFlagDay;

    public PassportUserExpiresSyncRunner(PassportTbUserMapper passportTbUserMapper) {
        this.passportTbUserMapper = passportTbUserMapper;
    }

    @Override
    public void run(String... args) throws Exception {
        // 密码超过配置天数未修改的有效用户，将pwValidFlag置为0
        LambdaQueryWrapper<PassportTbUser> wrapper = Wrappers.lambdaQuery(PassportTbUser.class);
        wrapper.eq(PassportTbUser::getDelFlag, 0);
        List<PassportTbUser> tbUsers = passportTbUserMapper.selectList(wrapper);
        if (CollUtil.isNotEmpty(tbUsers)) {
            for (PassportTbUser passportTbUser : tbUsers) {
                boolean needUpdate = false;
                // Only users whose validFlag equals 1 are checked; null or any other value leaves
                // the user untouched.
                if (ObjectUtil.isNotNull(passportTbUser.getValidFlag()) && passportTbUser.getValidFlag().equals(1)) {
                    // The last password change must lie before now, and DateUtil.between then
                    // counts whole days between it and now, rounding partial days down.
                    if (DateUtil.compare(passportTbUser.getLastUpdatePwTime(), new Date()) < 0) {
                        if (ObjectUtil.isNotNull(passportTbUser.getLastUpdatePwTime())) {
                            if (DateUtil.between(passportTbUser.getLastUpdatePwTime(), new Date(), DateUnit.DAY) > pwValidFlagDay) {
                                passportTbUser.setPwValidFlag(0);
                                needUpdate = true;
                            }
                        }
                    }
                }
                //进行更新
                if (needUpdate) {
                    // Writes the loaded entity back by its id, carrying the new pwValidFlag of 0.
                    passportTbUserMapper.updateById(passportTbUser);
                }
            }
        }
        log.info("passport用户过期状态同步runner处理完成");
    }
}
