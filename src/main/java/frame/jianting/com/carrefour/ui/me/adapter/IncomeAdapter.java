/*
 * Builds the income screen as one RecyclerView list. Position 0 is a header bound to the
 * IncomeViewModel summary. Position 1 is a seven-day commission chart, also drawn from that model.
 * Positions 2 and up show IncomeListModel records from indexBeen. setIncomeViewModel and setData
 * only update fields, so the holders read the new state on the next bind; the typed holder classes
 * bind nothing themselves, and onBindViewHolder here fills their bindings directly.
 */
package frame.jianting.com.carrefour.ui.me.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.base.baseadapter.BaseRecyclerViewHolder;
import frame.jianting.com.carrefour.databinding.ItemDefaultBinding;
import frame.jianting.com.carrefour.databinding.ItemIncomeCenterBinding;
import frame.jianting.com.carrefour.databinding.ItemIncomeHeadBinding;
import frame.jianting.com.carrefour.databinding.ItemIncomeItemBinding;
import frame.jianting.com.carrefour.ui.me.bean.IncomeListModel;
import frame.jianting.com.carrefour.ui.me.bean.IncomeViewModel;
import frame.jianting.com.carrefour.usage.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class IncomeAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    /**
     * View-type ids that getItemViewType assigns by position and onCreateViewHolder maps to holder
     * classes.
     */
    private int TYPE_TOP = 1, TYPE_CENTER = 2, TYPE_REFRESH = 3;
    /**
     * Two fixed rows (header and chart) plus one row per record, so count stays equal to 2 +
     * indexBeen.size() through setData.
     */
    private int count = 2;
    private ArrayList<IncomeListModel> indexBeen = new ArrayList<>();
    private IncomeViewModel incomeViewModel;
    private String []yItem;

    public void setIncomeViewModel(IncomeViewModel incomeViewModel) {
        this.incomeViewModel = incomeViewModel;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP)
            return new IncomeHeadHolder(parent, R.layout.item_income_head);
        else if (viewType == TYPE_CENTER)
            return new IncomeChartHolder(parent, R.layout.item_income_center);
        else if (viewType == TYPE_REFRESH)
            return new IncomeItemHolder(parent, R.layout.item_income_item);
        else return new DefaultItemHolder(parent, R.layout.item_default);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof IncomeHeadHolder) {
            // Until setIncomeViewModel is called, the header keeps its layout defaults.
            if (incomeViewModel != null) {
                IncomeHeadHolder headHolder = (IncomeHeadHolder) holder;
                headHolder.binding.setIncomeViewModel(incomeViewModel);
            }
        } else if (holder instanceof IncomeChartHolder) {
            // The full-date list is used to match trend entries, and the MM-dd list supplies the
            // axis labels. Both are reversed the same way, so index i names the same day in each.
            ArrayList<String> daes = DateUtil.getDates(7, "yyyy-MM-dd");
            Collections.reverse(daes);
            ArrayList<String> daes_y = DateUtil.getDates(7, "MM-dd");
            Collections.reverse(daes_y);
            String[] xItem = daes_y.toArray(new String[daes_y.size()]);
            // Fixed axis labels from 500 down to 100. This scale matches the divide-by-500 when
            // the points are computed below.
            String[] yItem = new String[]{"500","400","300","200","100"};

            IncomeChartHolder chartHolder = (IncomeChartHolder) holder;
            chartHolder.binding.simpleView.setXItem(xItem);
            chartHolder.binding.simpleView.setYItem(yItem);
            // Keyed by the day's index in the x-axis labels. Every one of the seven indexes gets a
            // value, either a scaled commission or 0.
            HashMap<Integer, Float> pointMap = new HashMap<>();
            for (int i = 0; i < daes.size(); i++) {
                String day_one = daes.get(i);
                IncomeViewModel.IncomeTrend incomeTrend = null;
                if (incomeViewModel !=null){
                    ArrayList<IncomeViewModel.IncomeTrend> incomeTrend1 = incomeViewModel.getIncomeTrend();
                    // Scans the whole trend list and compares days case-insensitively. If several
                    // entries share a day, the last one wins.
                    for (IncomeViewModel.IncomeTrend treadTemp:incomeTrend1) {
                        String day_two = treadTemp.getDay();
                        if (day_one.equalsIgnoreCase(day_two)){
                            incomeTrend = treadTemp;
                        }
                    }
                }

                if (incomeTrend != null) {
                    // Strips a leading "+" and scales against 500. For example, a commission of
                    // "+250" becomes 250 / 500 = 0.5. A non-numeric value throws
                    // NumberFormatException, and a null commission throws NullPointerException.
                    float num = (float) (Double.parseDouble(incomeTrend.getCommission().replace("+",""))/500);
                    pointMap.put(i,num);
                }else {
                    // A day with no trend entry is plotted at 0.
                    pointMap.put(i,0f);
                }
            }

            chartHolder.binding.simpleView.setData(pointMap);
        } else if (holder instanceof IncomeItemHolder) {
            IncomeItemHolder itemHolder = (IncomeItemHolder) holder;
            // The section title is shown only on the first record row (position 2), and it is
            // hidden again when the holder is reused further down.
            if (position == 2) {
                itemHolder.binding.tvTitle.setVisibility(View.VISIBLE);
            } else {
                itemHolder.binding.tvTitle.setVisibility(View.GONE);
            }
            if (this.indexBeen != null) {
                // Rows 0 and 1 are the header and chart, so list position 5 maps to
                // indexBeen.get(3). Out-of-range positions leave the row unbound.
                final int itemPosition = position - 2;
                if (itemPosition >= 0 && itemPosition < this.indexBeen.size()) {
                    final IncomeListModel incomeListModel = this.indexBeen.get(itemPosition);
                    itemHolder.binding.setIncomeListModel(incomeListModel);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.count;
    }

    /**
     * With refresh set, the record list is cleared and count is reset to 2 before appending;
     * otherwise the records are appended, for paging. Example: count 2, a refresh with 10 records
     * gives 12, then a further page of 5 gives 17. Passing a null list throws
     * NullPointerException.
     */
    public void setData(boolean refresh, ArrayList<IncomeListModel> icomeItemBeans) {
        if (refresh) {
            this.indexBeen.clear();
            this.count = 2;
        }
        this.indexBeen.addAll(icomeItemBeans);
        this.count = this.count + icomeItemBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and position 1 the chart. Every later position is a record row,
        // so the default holder branch in onCreateViewHolder is never chosen.
        return position == 0 ? TYPE_TOP : (position == 1 ? TYPE_CENTER : TYPE_REFRESH);
    }

    /**
     * The empty onBindViewHolder overrides in these holders exist only because the base holder
     * requires them. The adapter's own onBindViewHolder fills each binding instead.
     */
    private class IncomeHeadHolder extends BaseRecyclerViewHolder<IncomeListModel, ItemIncomeHeadBinding> {

        public IncomeHeadHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(final IncomeListModel icomeBean, int position) {

        }
    }

    private class IncomeChartHolder extends BaseRecyclerViewHolder<IncomeListModel, ItemIncomeCenterBinding> {

        public IncomeChartHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(final IncomeListModel icomeBean, int position) {

        }
    }

    private class IncomeItemHolder extends BaseRecyclerViewHolder<IncomeListModel, ItemIncomeItemBinding> {


        public IncomeItemHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(final IncomeListModel incomeListModel, final int position) {

        }
    }

    private class DefaultItemHolder extends BaseRecyclerViewHolder<IncomeListModel, ItemDefaultBinding> {


        public DefaultItemHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(final IncomeListModel incomeListModel, final int position) {

        }
    }

}
