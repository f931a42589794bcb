/*
 * Response whose data is a list of Contact entries for choosing a city.
 */
package cn.miritra.user.bean;

import contactpicker.Contact;

import java.util.List;

public class ChoseCityBean extends BaseData {
    public List<Contact> data;
}
