/*
 * Lists the activated users and manages delete mode. On view creation the fragment requests the
 * user model and collects usersModel. It filters each non-null list down to the ids in the
 * "UserIdentifier" argument before handing it to a UserAdapter. Buttons post menu navigation,
 * start deletion through FragmentClickListener, or leave delete mode, and destroying the view also
 * hides the delete option.
 */
package com.selrira.views

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrira.R
import com.selrira.adapters.UserAdapter
import com.selrira.core.UiEvents
import app.fragment.model.MenuFragmentModel
import com.selrira.utils.MenuConfig
import com.selrira.databinding.UserListBinding
import com.selrira.interfaces.OnUserClickListener
import com.selrira.utils.SessionState
import com.selrira.viewmodels.MultiUserViewModel
import com.selrira.views.base.BaseFragment
import com.selrira.wrapper.events.UserIdentifier
import app.activation.AppUserModel
import app.security.ViewHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MultiUserFragment : BaseFragment(), OnUserClickListener {

    companion object

    val multiUserViewModel: MultiUserViewModel by viewModel {
        // Without arguments the Koin parameter is null.
        parametersOf(arguments?.getBoolean("showBack"))
    }
    private lateinit var binding: UserListBinding
    private lateinit var multiUserAdapter: UserAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserListBinding.inflate(inflater, container, false).apply {
            ViewHelper.disableTapJacking(root)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets delete mode so a recreated view does not start with it shown.
        multiUserViewModel.hideDeleteOption()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            setViewModel(multiUserViewModel)
            lifecycleOwner = viewLifecycleOwner
            // Starts the load whose result arrives through usersModel below.
            multiUserViewModel.getUserModel()
            viewLifecycleOwner.lifecycleScope.launch {
                // Collects only while the fragment's lifecycle is at least STARTED, and a newer
                // list cancels the handling of the previous one.
                multiUserViewModel.usersModel.flowWithLifecycle(lifecycle).collectLatest {
                    if (it != null) {
                        populateUsers(it)
                    }
                }
            }
            btnMenu.setOnClickListener { UiEvents.postFragmentNavigation(MenuFragmentModel(MenuConfig.getPostActivation())) }
            deleteUser.setOnClickListener(FragmentClickListener(this@MultiUserFragment, 0))
            btnDone.setOnClickListener { multiUserViewModel.hideDeleteOption() }
            // Copies the view model's current flag into SessionState once; later changes are not
            // mirrored by this line.
            SessionState.showDeleteOption.set(
                multiUserViewModel.showDeleteOption.get())
        }
    }

    /**
     * Shows only the users whose ids were passed in the fragment arguments.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private fun populateUsers(userList: List<AppUserModel>) {
        val usersId = mutableListOf<String>()
        // API 33 offers a typed getSerializable. Both results are cast to
        // ArrayList<UserIdentifier>, so a missing argument throws here.
        val users = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("UserIdentifier", ArrayList::class.java)
        } else {
            arguments?.getSerializable("UserIdentifier") as ArrayList<UserIdentifier>
        }) as ArrayList<UserIdentifier>
        users.forEach {
            // Argument ids are normalized, while the userIds in userList are compared as they are.
            usersId.add(SessionState.normalizeUserId(it.userId))
        }
        // Order follows userList, not the argument order, and argument ids absent from userList
        // are dropped.
        val activatedUsers = userList.filter { it.userId in usersId }
        multiUserViewModel.setActivatedUserModelList(ArrayList(activatedUsers))
        multiUserAdapter = UserAdapter(
            activatedUsers, this
        )
        // Each emission installs a new layout manager and adapter, replacing the previous ones.
        binding.userListRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = multiUserAdapter
        }
    }

}
