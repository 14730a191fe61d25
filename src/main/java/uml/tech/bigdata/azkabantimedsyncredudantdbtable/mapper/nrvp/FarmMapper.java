/*
 * Declares three MyBatis writes on the datasource named farm: bulk replacement of vehicle base
 * info and deletion by vehicle or terminal ID lists, the same signatures the bigdata mapper
 * carries.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp;

import com.baomidou.dynamic.datasource.annotation.DS;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.VehicleInfo;

@Component
@DS("farm")
public interface FarmMapper {

    public void replaceBaseInfo(@Param("list")List<VehicleInfo> vehicleInfos);

    public void delByVehicleIds(List<Long> vehicleIds);

    public void delByTerminalIds(List<Long> terminalIds);
}
