/*
 * Runs two NrvpMapper statements when the application starts, as runner order 6: updateHungingTask
 * first, then delOutOfSevenDaysTask, followed by a success log. If the first call throws, the
 * second call and the log do not run, and the exception leaves run.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.NrvpMapper;

@Order(6)
@Component
public class ExchangeTaskRunner implements CommandLineRunner {

    final NrvpMapper nrvpMapper;

    public ExchangeTaskRunner(NrvpMapper nrvpMapper){
        this.nrvpMapper=nrvpMapper;
    }

    Log log= LogFactory.get();

    @Override
    public void run(String... args) throws Exception {
        nrvpMapper.updateHungingTask();
        nrvpMapper.delOutOfSevenDaysTask();
        log.info("导入导出定时任务状态更新成功");
    }
}
