package app.fragment.model;

import com.selrira.enums.FragmentIdentifiers;

/**
 * A navigation request: names the screen to show and carries its arguments.
 */
public abstract class FragmentEntry {
    public abstract FragmentIdentifiers getIdentifier();
}
