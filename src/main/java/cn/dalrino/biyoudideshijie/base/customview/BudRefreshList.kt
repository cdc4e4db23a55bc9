/*
 * Wraps a pull-to-refresh container around a RecyclerView and sends both gestures to one Callback,
 * passing true for a pull-down refresh and false for load-more. The host calls setUp first, which
 * takes the adapter, layout manager, decoration and empty view from the Callback. When a load
 * returns, the host calls finishRefresh, finishLoadMore, loadFailed or loadMoreEnd. These update
 * the adapter and switch between the list, the empty layout and the footer's loading indicator or
 * bottom text. mAdapter and mCallback are the state every path shares.
 */
package cn.dalrino.biyoudideshijie.base.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.databinding.BudRefreshListBinding
import cn.dalrino.biyoudideshijie.utils.ApplicationUtils
import cn.chad.library.adapter.base.BaseQuickAdapter
import cn.chad.library.adapter.base.BaseViewHolder

/**
 * 一个封装了下拉刷新和加载更多功能的List
 *
 * 1. [BudRefreshList]提供[setUp]方法，用于必须参数的填充，以及各种变量的初始化工作，这样在调用完这个方法之后，就可以直接使用了。
 * 2. 为了做到解藕，将加载列表数据放到回调{@link BudRefreshList.Callback}中，当触发列表加载数据时，回调这个接口{@link BudRefreshList.Callback.doLoadData}。数据加载成功后调用{@link finishRefresh} or {@link finishLoadMore}
 */
class BudRefreshList<T> : ConstraintLayout {

    /**
     * Assigned only in setUp; being lateinit, showEmpty, finishRefresh, finishLoadMore and
     * loadFailed throw if they run before setUp.
     */
    private lateinit var mAdapter: BaseQuickAdapter<T,BaseViewHolder>

    /**
     * Null until setUp, so gestures and loadData do nothing before then.
     */
    private var mCallback: Callback<T>? = null

    private lateinit var binding: BudRefreshListBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = BudRefreshListBinding.inflate(LayoutInflater.from(context),this,true)
        initDefault()
    }

    /**
     * 显示还有更多数据
     */
    private fun hasMoreData() {
        binding.loadMore.budBottomText.text = ""
        binding.loadMore.budBottomText.visibility = View.GONE
        binding.loadMore.budNewrefreshLayout.visibility = View.VISIBLE
        binding.rlList.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
        binding.srlRoot.setEnableLoadMore(true)
        binding.srlRoot.setNoMoreData(false)
    }

    private fun initDefault(){
        initRefreshView()
    }

    /**
     * 初始化刷新视图
     */
    private fun initRefreshView(){

        // A pull-down always requests the first page, and a load-more swipe the next page.
        binding.srlRoot.setOnRefreshListener { refreshlayout ->
            mCallback?.doLoadData(true)
        }

        binding.srlRoot.setOnLoadMoreListener {
            mCallback?.doLoadData(false)
        }
    }

    /**
     * 加载全部数据完成显示没有数据
     */
    private fun setNoMoreData(){
        binding.loadMore.budBottomText.text = ""
        binding.loadMore.budBottomText.visibility = View.VISIBLE
        binding.loadMore.budNewrefreshLayout.visibility = View.GONE
        binding.srlRoot.finishLoadMoreWithNoMoreData()
    }

    /**
     * 清空列表并显示空数据视图
     */
    private fun showEmpty(){
        // Clears the rows so that loadFailed's emptiness check and later appends start from zero;
        // load-more stays off until a non-empty refresh.
        mAdapter.setNewData(mutableListOf())

        binding.emptyLayout.visibility = View.VISIBLE
        binding.rlList.visibility = View.GONE
        binding.srlRoot.setEnableLoadMore(false)
    }

    /**
     * 禁用加载更多
     */
    fun disableLoadMore()
    {
        binding.srlRoot.setEnableLoadMore(false)
    }

    /**
     * 禁用下拉刷新
     */
    fun disableRefresh()
    {
        binding.srlRoot.setEnableRefresh(false)
    }

    /**
     *  请求更多完成
     *  [list] 当前页请求到的数据
     */
    fun finishLoadMore(list: MutableCollection<out T>?) {
        // A null page appends nothing, but the load-more state is still finished below.
        list?.apply {
            mAdapter.addData(this)
        }
        binding.srlRoot.finishLoadMore()
    }

    /**
     * 下拉刷新，请求完成
     * [list] 当前页请求的数据
     */
    fun finishRefresh(list: List<T>?) {
        // Null and empty pages both show the empty layout. For example, a first page of 3 items
        // replaces all rows and turns load-more back on. The refresh state is finished in every
        // case.
        if (list != null) {
            if (list.isNotEmpty()) {
                mAdapter.setNewData(list)
                hasMoreData()
            } else {
                showEmpty()
            }
        } else {
            showEmpty()
        }
        binding.srlRoot.finishRefresh()
    }

    /**
     * 获取RV对象
     */
    fun getRV(): RecyclerView {
        return binding.rlList
    }

    /**
     * Returns the same RecyclerView as getRV.
     */
    fun getRecyclerView():RecyclerView{
        return binding.rlList
    }

    /**
     * 加载数据
     */
    fun loadData(isFirstPageReq: Boolean)
    {
        mCallback?.doLoadData(isFirstPageReq)
    }

    /**
     * 加载失败时
     */
    fun loadFailed(){
        // Only an empty list switches to the empty layout, so a failed next page keeps the rows
        // already shown. Both states are finished because the failed request may have been either.
        if(mAdapter.data.isEmpty()){
            showEmpty()
        }
        binding.srlRoot.finishRefresh()
        binding.srlRoot.finishLoadMore()
    }

    fun loadMoreEnd(isEnd: Boolean) {
        // Passing false leaves the footer unchanged.
        if(isEnd)
            setNoMoreData()
    }

    /**
     * 设置空数据的字体颜色
     */
    fun setEmptyTextColor(color:Int){
        binding.tvEmpty.setTextColor(color)
    }

    /**
     * 设置刷新禁用
     */
    fun setRefreshViewUnEnable(){
        binding.srlRoot.setEnableRefresh(false)
    }

    /**
     * 设置刷新加载更多
     *
     * @param autoLoadData 是否主动在初始化加载第一页数据
     * @param callback
     */
    fun setUp(callback:Callback<T>, autoLoadData:Boolean = false){
        // Must run before any data method, because it assigns the adapter those methods use.
        mCallback = callback
        mAdapter = callback.initAdapter()

        // 如果有特殊的ItemDecoration
        callback.getItemDecoration()?.apply {
            binding.rlList.addItemDecoration(this)
        }

        binding.rlList.layoutManager = callback.getLayoutManager()
        binding.rlList.adapter = mAdapter

        binding.tvEmpty.text = callback.emptyText()
        // A custom empty view is added inside emptyLayout and the default text is hidden, though
        // the emptyText value is still set above.
        if(callback.emptyView() != null){
            val emptyView = callback.emptyView()
            binding.emptyLayout.addView(emptyView)
            binding.tvEmpty.visibility = View.GONE
        }

        // Runs after the adapter and layout manager are attached, so the callback can report
        // results at once.
        if(autoLoadData){
            callback.doLoadData(true)
        }
    }

    interface Callback<T>{
        /**
         * 加载数据
         * [isFirstPageReq] 是否是首页
         */
        fun doLoadData(isFirstPageReq: Boolean)

        /**
         * 显示空数据的text
         */
        fun emptyText():String{
            // The default empty text comes from a string resource of the application.
            return ApplicationUtils.getApplication().getString(R.string.we_did_not_find_anything_ellipsis)
        }

        /**
         * 如果有Item的间距需要自己设置
         *
         */
        fun getItemDecoration():RecyclerView.ItemDecoration?{
            return null
        }

        /**
         * 初始化List的adapter
         */
        fun initAdapter(): BaseQuickAdapter<T,BaseViewHolder>

        /**
         * 设置List的LayoutManager
         */
        fun getLayoutManager():RecyclerView.LayoutManager

        /**
         * Empty要显示的视图，如果没有则返回null就行
         */
        fun emptyView():View?{
            return null
        }
    }
}
