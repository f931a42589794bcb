package com.aldelia.comm.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public final class RegexUtils {
  private RegexUtils() {
  }

  /** A mainland mobile number: 11 digits starting with 1. */
  public static boolean checkPhone(String phone) {
    return phone != null && phone.matches("^1\\d{10}$");
  }

  /** 6 to 16 letters or digits. */
  public static boolean checkPass(String pass) {
    return pass != null && pass.matches("^[A-Za-z0-9]{6,16}$");
  }

  /** At most two decimals, trailing zeros dropped: 2.5 gives "2.5". */
  public static String format(double value) {
    return new DecimalFormat("0.##").format(value);
  }

  /** Two decimals: "12.5" gives "12.50"; empty or unreadable text gives "0.00". */
  public static String formatPrice(String price) {
    try {
      return new DecimalFormat("0.00").format(new BigDecimal(price.trim()));
    } catch (RuntimeException e) {
      return "0.00";
    }
  }
}
