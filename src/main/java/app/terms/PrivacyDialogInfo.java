package app.terms;

/**
 * 弹窗基础信息
 * <p>
 * Popup details
 *
 */
public class PrivacyDialogInfo {

  // 弹窗主标题
  // The main title of the popup
  public String title;

  // 不同意并退出内容
  public String message;

  // 不同意并退出颜色
  public int color;

  /**
   * Message and colour start with defaults; alpha 0xFF makes the colour opaque.
   */
  public PrivacyDialogInfo(String title) {
    this.title = title;
    this.message = "不同意并退出App";
    this.color = 0xFFFF8800;
  }

}
