/*
 * Displays a QR code built from a string, with a title and caption set by one of three show
 * methods: adding a member, activating a device, or paying an amount. Each show method opens the
 * dialog first, then draws the code into the image view and sets the texts. The close button
 * notifies the optional listener and then dismisses.
 */
package com.jaldevex.phone.client.release.view.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.jaldevex.phone.client.R;

/**
 * 功能描述：二维码展示Dialog
 */

public class PayCodeDialog extends Dialog {

    private TextView mTvTitle;
    private Button mBtnClose;
    private ImageView mIvCode;
    private TextView mTvPrice;
    private OnPayCodeDialogInterface onPayCodeDialogInterface;

    public PayCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_migu_pay_code);
        mTvTitle = (TextView) findViewById(R.id.dialog_unbind_tv_title);
        mBtnClose = (Button) findViewById(R.id.dialog_migu_pay_btn_close);
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPayCodeDialogInterface != null) {
                    onPayCodeDialogInterface.onPayCodeDialogClose();
                }
                dismiss();
            }
        });

        mIvCode = (ImageView) findViewById(R.id.dialog_migu_pay_iv_code);
        mTvPrice = (TextView) findViewById(R.id.dialog_migu_pay_tv_price);
    }

    /**
     * 展示添加成员二维码
     */
    public void showAddCode(String codeStr) {
        // show comes first because a Dialog runs onCreate on its first show, and that is where the
        // view fields are assigned; touching them earlier would find them null.
        show();
        Bitmap bitmap = Create2DCode(codeStr);
        mIvCode.setImageBitmap(bitmap);
        mTvTitle.setText("扫描二维码添加");
        mTvPrice.setText("成员扫码加入家庭");

    }

    /**
     * 设备激活
     */
    public void showCallAuth(String codeStr, String price) {
        show();
        Bitmap bitmap = Create2DCode(codeStr);
        mIvCode.setImageBitmap(bitmap);
        mTvTitle.setText("授权激活服务");
        String show = "请用微信扫描二维码支付" + price + "\n激活当前中控屏即可畅享一年智能语音通话";
        mTvPrice.setText(show);
    }

    /**
     * 展示支付二维码图片
     */
    public void showPayCode(String codeStr, String total) {
        show();
        Bitmap bitmap = Create2DCode(codeStr);
        mIvCode.setImageBitmap(bitmap);
        // total is an integer count of hundredths. For example, "1250" gives a price of 12.5, and
        // the caption shows 12.5 followed by the 元 unit. A non-numeric total makes parseInt throw
        // NumberFormatException.
        float price = Integer.parseInt(total) / 100f;
        String show = "请使用微信扫码支付" + price + "元";
        mTvPrice.setText(show);
    }


    /**
     * Encodes the content as a 300 by 300 QR matrix and copies it into an ARGB bitmap. It returns
     * null when encoding fails, which leaves the image view empty.
     */
    private Bitmap Create2DCode(String content) {
        try {
            // 生成二维矩阵,编码时指定大小
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[width * height];
            // Set modules become opaque black. Every other pixel stays 0, which is fully
            // transparent, so the dialog background shows through.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because pixels is packed row by row at index y * width + x.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setOnPayCodeDialogInterface(OnPayCodeDialogInterface onPayCodeDialogInterface) {
        this.onPayCodeDialogInterface = onPayCodeDialogInterface;
    }

    public interface OnPayCodeDialogInterface {
        public void onPayCodeDialogClose();
    }


}
