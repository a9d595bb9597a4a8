/*
 * Shows a full-screen dialog for one pending SSL certificate error and lets the user proceed or
 * cancel. The error is identified by the id passed in the launching intent's extras. The activity
 * swaps rootLayout between two inflated pages, the warning page and a certificate details page,
 * and records which one is shown in state so that back and the buttons know where to go. Every
 * lookup of the error goes through SslErrorManager by contextId, and proceeding or cancelling
 * removes that entry, so later lookups return null.
 */
package com.velvotro.browser.safe.ssl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.manager.ConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SSLDialog extends Activity implements View.OnClickListener {

    /**
     * Values of state; onDestroy sets -1, which matches neither, so onBackPressed then does
     * nothing.
     */
    private static final int STATE_ERROR_PAGE = 0;
    private static final int STATE_CERT_PAGE = 1;

    /**
     * Key into SslErrorManager's entries, read from the "SafeSslErrorContext" extra.
     */
    private long contextId;

    private RelativeLayout rootLayout;
    private int state;
    /**
     * Holds the row most recently built by createInfoRow; each call replaces it, so it only ever
     * refers to the last row.
     */
    private LinearLayout certificateRow;
    private CommonCheckBox1 neverRemindCheckBox;
    private SslErrorManager sslErrorManager = SslErrorManager.getInstance();

    /**
     * Replaces the warning page with the certificate page. The issued-to and issued-by sections
     * each get one labelled row for every non-empty common name, organization and organization
     * unit, followed by the validity start and end dates. If the entry is gone or carries no
     * SslError, for example because the request was already answered, it returns without changing
     * the page.
     */
    @SuppressWarnings("deprecation")
    private void showCertificateDetails() {
        if (getErrorEntry() == null) {
            return;
        }
        if (getErrorEntry().getError() == null) {
            return;
        }
        // Set before inflating so that a back press from here returns to the warning page.
        state = STATE_CERT_PAGE;
        // Clearing first keeps the two pages from stacking: inflate with a parent attaches the new
        // layout to rootLayout and returns rootLayout itself, which findViewById then searches.
        rootLayout.removeAllViews();
        View certView = LayoutInflater.from(this).inflate(
                R.layout.dialog_ssl_certificate, rootLayout);
        certView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        TextView certTipText = ((TextView) certView
                .findViewById(R.id.certificate_info));
        certTipText.setText(getSecurityTip());
        LinearLayout layoutIssuedTo = ((LinearLayout) certView
                .findViewById(R.id.layout_issued_to));
        LinearLayout layoutIssuedBy = ((LinearLayout) certView
                .findViewById(R.id.layout_issued_by));

        TextView issuedTo = (TextView) certView.findViewById(R.id.issued_to);
        TextView issuedBy = (TextView) certView.findViewById(R.id.issued_by);
        TextView valid_to = (TextView) certView.findViewById(R.id.valid_to);
        issuedTo.getPaint().setFakeBoldText(true);
        issuedBy.getPaint().setFakeBoldText(true);
        valid_to.getPaint().setFakeBoldText(true);
        SslCertificate.DName certIssuedTo = getErrorEntry().getError()
                .getCertificate().getIssuedTo();
        SslCertificate.DName certissuedBy = getErrorEntry().getError()
                .getCertificate().getIssuedBy();
        // Empty defaults mean a null DName simply yields no rows in its section.
        String cName = "";
        String oName = "";
        String uName = "";

        String cName_by = "";
        String oName_by = "";
        String uName_by = "";

        if (certIssuedTo != null) {
            cName = certIssuedTo.getCName();
            oName = certIssuedTo.getOName();
            uName = certIssuedTo.getUName();
        }
        if (certissuedBy != null) {
            cName_by = certissuedBy.getCName();
            oName_by = certissuedBy.getOName();
            uName_by = certissuedBy.getUName();
        }

        if (!TextUtils.isEmpty(cName)) {
            layoutIssuedTo.addView(createInfoRow(
                    getString(R.string.ssl_common_name), cName));
        }
        if (!TextUtils.isEmpty(oName)) {
            layoutIssuedTo.addView(createInfoRow(
                    getString(R.string.ssl_organization), oName));
        }
        if (!TextUtils.isEmpty(uName)) {
            layoutIssuedTo.addView(createInfoRow(
                    getString(R.string.ssl_organization_unit), uName));
        }

        if (!TextUtils.isEmpty(cName_by)) {
            layoutIssuedBy.addView(createInfoRow(
                    getString(R.string.ssl_common_name), cName_by));
        }
        if (!TextUtils.isEmpty(oName_by)) {
            layoutIssuedBy.addView(createInfoRow(
                    getString(R.string.ssl_organization), oName_by));
        }
        if (!TextUtils.isEmpty(uName_by)) {
            layoutIssuedBy.addView(createInfoRow(
                    getString(R.string.ssl_organization_unit), uName_by));
        }

        Date expiryDate = getErrorEntry().getError().getCertificate()
                .getValidNotAfterDate();
        Date startDate = getErrorEntry().getError().getCertificate()
                .getValidNotBeforeDate();
        LinearLayout layoutValid = ((LinearLayout) certView
                .findViewById(R.id.layout_valid));
        // Dates are shown as a four-digit year, a two-digit month and a two-digit day separated by
        // hyphens, in the device's default time zone.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

        layoutValid.addView(createInfoRow(
                getString(R.string.certificate_time),
                sf.format(startDate)));
        layoutValid.addView(createInfoRow(
                getString(R.string.valid_until),
                sf.format(expiryDate)));
    }

    private CharSequence getSecurityTip() {
        return getString(R.string.ssl_security_tip);
    }

    /**
     * Builds a vertical row with the label above the value, both in the dialog text colour, padded
     * on top by issued_padding_top. An empty or null label returns null instead of a row; an empty
     * or null value is shown as an empty line.
     */
    private LinearLayout createInfoRow(String userName, String userText) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        if (TextUtils.isEmpty(userText)) {
            userText = "";
        }
        certificateRow = new LinearLayout(this);
        certificateRow.removeAllViews();
        certificateRow.setOrientation(LinearLayout.VERTICAL);
        certificateRow.setPadding(
                0,
                getResources().getDimensionPixelSize(
                        R.dimen.issued_padding_top), 0, 0);
        TextView userNameText = new TextView(this);
        userNameText.setText(userName);
        userNameText.setTextColor(getResources().getColor(
                R.color.dialog_ssl_text_font_color));
        TextView userNameSub = new TextView(this);
        userNameSub.setText(userText);
        userNameSub.setTextColor(getResources().getColor(
                R.color.dialog_ssl_text_font_color));
        certificateRow.addView(userNameText);
        certificateRow.addView(userNameSub);
        return certificateRow;
    }

    /**
     * Looks the entry up afresh on each call, so a proceed or cancel made elsewhere shows up at
     * once as null.
     */
    private SslErrorManager.SslErrorEntry getErrorEntry() {
        return sslErrorManager.getEntry(contextId);
    }

    /**
     * Shows the warning page, wiring continue, cancel and the underlined text link to onClick. The
     * never-remind checkbox is kept so the continue handler can read it. Called first from
     * initViews and again whenever the user returns from the certificate page.
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    private void showErrorPage() {
        state = STATE_ERROR_PAGE;
        rootLayout.removeAllViews();
        final View errorView = LayoutInflater.from(this).inflate(R.layout.dialog_ssl, rootLayout);
        // 设置监听
        errorView.findViewById(R.id.btn_continue).setOnClickListener(this);
        errorView.findViewById(R.id.text_continue_tip).setOnClickListener(this);
        errorView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        neverRemindCheckBox = (CommonCheckBox1) errorView.findViewById(
                R.id.cb_never_remind);
        // 安全提示
        TextView errorTip = ((TextView) errorView
                .findViewById(R.id.error_info));
        errorTip.setText(getSecurityTip());

        // 加下划线
        TextView secondButton = ((TextView) errorView.findViewById(R.id.text_continue_tip));
        // Replaces all paint flags with underline only, so the text reads as a link.
        secondButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.layout_ssl_activity);
        showErrorPage();
    }

    /**
     * Back on the certificate page returns to the warning page; back on the warning page closes
     * the activity.
     */
    @Override
    public void onBackPressed() {
        if (state == STATE_ERROR_PAGE) {
            finish();
            return;
        }
        if (state == STATE_CERT_PAGE) {
            showErrorPage();
            return;
        }
    }

    /**
     * Continue turns off future safety warnings through ConfigManager when the checkbox is ticked,
     * then proceeds; cancel cancels. Both null-check the entry because it is removed once
     * answered, and both finish, after which onPause finds no entry and does nothing more. The
     * text link opens the certificate details, and that page's confirm button returns to the
     * warning page.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_continue:
            if (neverRemindCheckBox.isChecked()) {
                ConfigManager.getInstance().setSafetyWarning(false);
            }
            if (getErrorEntry() != null) {
                getErrorEntry().proceed();
            }
            finish();
            break;
        case R.id.btn_cancel:
            if (getErrorEntry() != null) {
                getErrorEntry().cancel();
            }
            finish();
            break;
        case R.id.text_continue_tip:
            showCertificateDetails();
            break;
        case R.id.btn_confirm:
            showErrorPage();
            break;
        default:
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ssl_dialog);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras no page is built and contextId stays 0, so only the base layout is shown.
        if (bundle != null) {
            this.contextId = bundle.getLong("SafeSslErrorContext");
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        state = -1;
        super.onDestroy();
    }

    /**
     * Any pause, such as the user switching away, cancels a still-pending request and closes the
     * dialog, so the handler is not left unanswered. After continue or cancel the entry is already
     * removed and this step is skipped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (getErrorEntry() != null) {
            getErrorEntry().cancel();
        }
        finish();
    }
}
