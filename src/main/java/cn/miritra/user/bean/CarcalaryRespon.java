/*
 * Response whose data is a direct list of CarcalaryItem blocks.
 */
package cn.miritra.user.bean;

import java.util.List;

public class CarcalaryRespon extends BaseData {
    public List<CarcalaryItem> data;
}
