/*
 * Shows one qualification item received as the "item" intent extra and, when its state allows
 * input, builds a form from a comma-separated requirement list. Each segment becomes a text,
 * picture or PDF-file section keyed by its 1-based position. On submit, every text section must
 * have been edited. Picked images are then compressed and uploaded, and picked files are uploaded
 * after them. The results are joined in position order into one comma-separated content string and
 * sent through quaPresenter. The upload steps chain through presenter callbacks, with picUp and
 * fileUp counting down the picked sections so that sendData runs when the last pending upload
 * answers.
 */
package com.solmezo.daoshine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmezo.daoshine.R;
import com.solmezo.daoshine.base.BaseActivity;
import com.solmezo.daoshine.bean.AddQuaInputBean;
import com.solmezo.daoshine.bean.QuaBean;
import com.solmezo.daoshine.mvp.contract.ImageCompressorContract;
import com.solmezo.daoshine.mvp.contract.QuaContract;
import com.solmezo.daoshine.mvp.contract.UploadFileContract;
import com.solmezo.daoshine.mvp.model.FileModel;
import com.solmezo.daoshine.mvp.model.QuaModel;
import com.solmezo.daoshine.mvp.presenter.ImageCompressorPresenter;
import com.solmezo.daoshine.mvp.presenter.QuaPresenter;
import com.solmezo.daoshine.mvp.presenter.UploadFilePresenter;
import com.solmezo.daoshine.uti.PermissionConstant;
import com.solmezo.daoshine.uti.PhotoPickerHelper;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.permission.AndPermission;
import com.galverex.commonlibrary.adapter.SelectImageAdapter;
import com.galverex.commonlibrary.bean.SelectImageBean;
import com.galverex.commonlibrary.glide.GlideHelper;
import com.galverex.commonlibrary.utils.HeadZoomScrollView;
import com.galverex.commonlibrary.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuaDetailActivity extends BaseActivity implements QuaContract.View, ImageCompressorContract.View, UploadFileContract.View {

    ImageView iv_pic;
    TextView tv_title;
    TextView tv_time;
    TextView tv_des;
    TextView tv_percent;
    HeadZoomScrollView scroll_view;
    private QuaBean bean;
    LinearLayout ll_content;
    /**
     * Marker substrings matched against each requirement segment, tested in the order text,
     * picture, file, so a segment containing several markers becomes the first kind matched.
     */
    private String text = "文字";
    private String pic = "传图";
    private String file = "资质";
    private List<View> textViews = new ArrayList<>();
    private List<View> picViews = new ArrayList<>();
    private List<View> fileViews = new ArrayList<>();
    /**
     * Running position shared by all sections; it is incremented before each segment is tested, so
     * a segment matching no marker still uses up a position.
     */
    private int index;
    /**
     * Number of text sections built; submit compares it with textmap.size() to decide whether
     * every text field was filled.
     */
    private int textSize;
    private int picSize;
    private int fileSize;
    /**
     * Text per section position, written on every edit, so a key exists once its field has changed
     * at all, even if it was later cleared.
     */
    private HashMap<Integer, String> textmap = new HashMap<>();
    /**
     * Final value of every section keyed by position, filled by sendData from the text, file and
     * picture maps.
     */
    private HashMap<Integer, String> allMap = new HashMap<>();
    /**
     * Per file position, first the picked local path, then the uploaded result that
     * showUploadFileResult writes over it.
     */
    private HashMap<Integer, String> fileMap = new HashMap<>();
    /**
     * Per picture position, the uploaded results of that section joined with the separator.
     */
    private HashMap<Integer, String> picM = new HashMap<>();
    private HashMap<Integer, List<String>> picMap = new HashMap<>();
    LinearLayout ll_input;
    Button btn_submit;
    private QuaPresenter quaPresenter;
    private static final int FILE_SELECT = 999;
    /**
     * Picture adapter per position; the position doubles as the picker request code, so
     * onActivityResult finds the adapter by requestCode.
     */
    private HashMap<Integer, RecyclerView.Adapter> adapters = new HashMap<>();
    private HashMap<Integer, TextView> fileViewMap = new HashMap<>();
    /**
     * Separator used both to split the requirement list and to join uploaded results and the final
     * content.
     */
    private static final String filters = ",";
    /**
     * Countdowns of pending picture-group and file uploads, reset from the picked sections on
     * every submit.
     */
    private int picUp;
    private int fileUp;
    private ImageCompressorPresenter imageCompressorPresenter;
    private UploadFilePresenter uploadFilePresenter;
    /**
     * Request sent on submit; it is created only at the end of initData, after a bean arrived and
     * the form was built.
     */
    private AddQuaInputBean addQuaInputBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qua_detail);
    }

    @Override
    protected void initData() {
        // All three presenters are registered with the base activity; their answers come back
        // through the View callbacks at the bottom of this class.
        uploadFilePresenter = new UploadFilePresenter(this, FileModel.newInstance());
        addPresenter(uploadFilePresenter);
        imageCompressorPresenter = new ImageCompressorPresenter(this, null);
        addPresenter(imageCompressorPresenter);
        quaPresenter = new QuaPresenter(this, QuaModel.newInstance());
        addPresenter(quaPresenter);
        scroll_view.setZoomView(iv_pic);
        // Without an "item" extra no header is filled and no form is built, which leaves
        // addQuaInputBean null.
        bean = (QuaBean) getIntent().getSerializableExtra("item");
        if (bean != null) {
            tv_title.setText(bean.name);
            tv_des.setText(bean.introduction);
            tv_time.setText(TimeUtils.unixTimestampToDate(bean.begin_time) + " 至 " + TimeUtils.unixTimestampToDate(bean.end_time));

            tv_percent.setText(bean.rate);
            GlideHelper.loadImage(mContext, iv_pic, bean.img);
            String state = bean.state;
            // Any non-empty state other than "2" hides the input area and returns before any
            // section is built; a null or empty state falls through to the form.
            if (!TextUtils.isEmpty(state) && !state.equals("2")) {
                ll_input.setVisibility(View.GONE);
                return;
            }
            if (state != null && state.equals("2")) {
                btn_submit.setText("重新添加资质");
            }

            // The requirement list comes with the task, e.g. "填写文字说明,上传图片" gives a text
            // section at position 1 and a picture section at position 2.
            String auth_info = bean.auth_info;
            String[] split = auth_info.split(filters);
            for (String s : split) {
                index++;
                if (s.contains(text)) {
                    textSize++;
                    buildText(index);
                } else if (s.contains(pic)) {
                    picSize++;
                    buildPic(index);
                } else if (s.contains(file)) {
                    fileSize++;
                    buildFile(index);
                }
            }
            addQuaInputBean = new AddQuaInputBean(bean.id, bean.auth_info);
        }
    }

    /**
     * Returns a copy ordered by ascending key as a LinkedHashMap, which the cast accepts because
     * LinkedHashMap extends HashMap. Example: keys {2, 1} compare as 2 - 1 = 1, so key 1 comes
     * first.
     */
    public static HashMap<Integer, String> sortHashMap(HashMap<Integer, String> map) {
        //将需要排序的键值对以List<Map.Entry<K,V>>的形式保存
        Set<Map.Entry<Integer, String>> set = map.entrySet();
        List<Map.Entry<Integer, String>> list = new ArrayList<>(set);
        Collections.sort(list, new Comparator<Map.Entry<Integer, String>>() {
            @Override
            public int compare(Map.Entry<Integer, String> o1, Map.Entry<Integer, String> o2) {
                return o1.getKey() - o2.getKey();
            }
        });
        //建立一个LinkedHashMap，将排序好的数据保存到这个Map中
        Map<Integer, String> returnMap = new LinkedHashMap<>();
        for (Map.Entry<Integer, String> entry : list) {
            returnMap.put(entry.getKey(), entry.getValue());
        }
        return (HashMap<Integer, String>) returnMap;
    }

    private void buildText(int index) {
        // Each text view captures its own position so that its watcher writes into textmap under
        // that key.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_text, null);

        EditText et_content = view.findViewById(R.id.et_content);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textmap.put(index, s.toString());
            }
        });

        // Views of all three kinds are appended to the same list, in position order.
        fileViews.add(view);
        ll_content.addView(view);
    }

    private void buildPic(int index) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pic, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Three-column grid whose adapter accepts at most three images, matching the picker limit
        // of 3 in selectPic.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        ArrayList<SelectImageBean> data = new ArrayList<>();
        int maxSize = 3;
        SelectImageAdapter adapter = new SelectImageAdapter(data, true, maxSize);
        adapter.setUrlData(new ArrayList<>());
        adapters.put(index, adapter);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new SelectImageAdapter.OnClickImageListener() {
            @Override
            public void delete(int position) {

            }

            @Override
            public void addImage(int position) {
                // The section position is passed on as the picker request code, which routes the
                // picked images back to this adapter.
                selectPic(index);
            }

            @Override
            public void showDetail(int position) {
                PhotoPickerHelper.startPreview(QuaDetailActivity.this, adapter.getUrlData(position));
            }
        });

        fileViews.add(view);
        ll_content.addView(view);
    }

    private void buildFile(int index) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_file, null);
        LinearLayout ll_select = view.findViewById(R.id.ll_select);
        TextView tv_title = view.findViewById(R.id.tv_title);
        // Title view stored by position so that onActivityResult can show the chosen path in the
        // right section.
        fileViewMap.put(index, tv_title);
        ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFileChooser(index);
            }
        });
        fileViews.add(view);
        ll_content.addView(view);
    }

    private void showFileChooser(int i) {
        // Single-file picker filtered to ".PDF", using the section position as request code; the
        // result arrives in onActivityResult under Constant.RESULT_INFO.
        new LFilePicker()
                .withActivity(this)
                .withRequestCode(i)
                .withTitle("文件选择")
                .withFileFilter(new String[]{".PDF"})
                .withMutilyMode(false)
                .withIconStyle(2)
                .start();
    }

    private void selectPic(int i) {
        // Asks for the image runtime permissions first; on grant it opens the photo picker with
        // the section position as request code and a limit of 3, and on denial it only shows a
        // toast.
        AndPermission.with(mContext)
                .runtime()
                .permission(PermissionConstant.PERMISSIONS_OF_IMAGE)
                .onGranted(permissions -> {
                    PhotoPickerHelper.startPicker(this, i, null, 3, true, true);
                })
                .onDenied(permissions -> {
                    showToast("用户已禁止访问图片权限");
                })
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two pickers are told apart by the "select_result" extra: the image picker returns
        // that list, and any other OK result is read as a file-picker result.
        if (resultCode == RESULT_OK) {
            ArrayList<String> select_result = data.getStringArrayListExtra("select_result");
            if (select_result != null) {
                SelectImageAdapter adapter = (SelectImageAdapter) adapters.get(requestCode);
                adapter.setUrlData(select_result);
                picMap.put(requestCode, select_result);
            } else {
                List<String> list = data.getStringArrayListExtra(Constant.RESULT_INFO);
                Logger.d(list);
                // Only the first path is taken, since the file picker runs in single-selection
                // mode.
                String path = list.get(0);
                fileViewMap.get(requestCode).setText(path);
                fileMap.put(requestCode, path);
            }
        }
    }

    /**
     * Click target that QuaDetailActivity_ViewBinding wires to the back and submit views.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Submission is refused when the requirement list produced no sections at all, and again
        // when fewer text positions than text sections have ever been edited.
        if (textSize == 0 && fileSize == 0 && picSize == 0) {
            showToast("无资质可以提交");
            return;
        }
        if (textSize != textmap.size()) {
            showToast("请填写文字说明");
            return;
        }
        // Countdowns are reset on every submit to the sections picked; the chain then runs
        // pictures first, then files from showUploadFilesResult, and finally sendData.
        fileUp = fileMap.size();
        picUp = picMap.size();
        if (!picMap.isEmpty()) {
            uploadPic();
        } else if (!fileMap.isEmpty()) {
            uploadFile();
        } else {
            sendData();
        }

    }

    /**
     * Merges text, file and picture values into allMap, orders them by position and joins them.
     * Example: textmap {1:"abc"} and picM {2:"u1,u2"} build "abc,u1,u2," and the trailing
     * separator is cut, leaving "abc,u1,u2".
     */
    private void sendData() {
        Logger.d("textmap: " + textmap.toString());
        Logger.d("picM: " + picM.toString());
        Logger.d("fileMap: " + fileMap.toString());
        if (textmap.size() != 0) {
            allMap.putAll(textmap);
        }
        if (fileMap.size() != 0) {
            allMap.putAll(fileMap);
        }
        if (picM.size() != 0) {
            allMap.putAll(picM);
        }
        HashMap<Integer, String> map = sortHashMap(allMap);
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer key : map.keySet()) {
            stringBuilder.append(map.get(key)).append(filters);
        }
        addQuaInputBean.content = stringBuilder.substring(0, stringBuilder.length() - 1);
        Logger.d(addQuaInputBean);
        quaPresenter.addAuth(addQuaInputBean);
    }

    private void uploadFile() {
        // One upload request is sent per picked file, and each answer arrives separately in
        // showUploadFileResult.
        for (Integer key : fileMap.keySet()) {
            uploadFilePresenter.uploadFile(fileMap.get(key));
        }
    }

    private void uploadPic() {
        // Each picture group is compressed as a list; the compressed paths come back in
        // showCompressFilePaths.
        for (Integer key : picMap.keySet()) {
            imageCompressorPresenter.compressorImages(picMap.get(key));
        }
    }


    @Override
    public void showAddAuthResult(String result) {
        showToast("提交成功");
        // The calling screen sees a successful result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCompressFilePath(String path) {

    }

    @Override
    public void showCompressFilePaths(List<String> files) {
        // Each compressed group is uploaded as one batch, answered by showUploadFilesResult.
        uploadFilePresenter.uploadPhotos(files);
    }

    @Override
    public void showQuaListResult(List<QuaBean> result) {

    }

    @Override
    public void showUploadPhotoResult(String photo) {

    }

    @Override
    public void showUploadFileResult(String file) {
        // Answers are assigned to file positions in the order the uploads were started, which is
        // fileMap's key order. Example: files picked at [3, 5] with fileUp 2 map the first answer
        // to 3 and the second to 5, and sendData then runs.
        fileUp--;
        fileMap.put(new ArrayList<>(fileMap.keySet()).get(fileMap.size() - 1 - fileUp), file);
        if (fileUp == 0) {
            sendData();
        }
    }

    @Override
    public void showUploadFilesResult(List<String> files) {
        // Same countdown scheme as for files: the batch of uploaded results is joined with the
        // separator and stored at the next position in the order the uploads were started. At
        // zero, the file uploads start if files were picked, otherwise the data is sent.
        picUp--;
        StringBuilder stringBuilder = new StringBuilder();
        for (String file : files) {
            stringBuilder.append(file).append(filters);
        }
        picM.put(new ArrayList<>(picMap.keySet()).get(picMap.size() - 1 - picUp), stringBuilder.substring(0, stringBuilder.length() - 1));
        if (picUp == 0) {
            if (!fileMap.isEmpty()) {
                uploadFile();
            } else {
                sendData();
            }
        }
    }

    @Override
    protected boolean setStatusBarTranslate() {
        return true;
    }
}
