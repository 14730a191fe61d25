/*
 * Maps tb_user through MyBatis-Plus, carrying only the id, the deletion and validity flags, and
 * the password-update time and its validity flag.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.passport;

import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

@Data
@TableName("tb_user")
public class PassportTbUser {
    private Long id;
    private Integer delFlag;
    private Integer validFlag;
    private Date lastUpdatePwTime;
    private Integer pwValidFlag;
}
