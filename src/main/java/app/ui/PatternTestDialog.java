/*
 * Small tester for Jakarta ORO Perl5 regular expressions, built from three text areas: a pattern,
 * an input and a read-only result. The pattern is compiled through CommonUtils.lookupDefaultEntry.
 * The first two buttons run findMatches in whole-input or find-all mode, and formatGroups renders
 * each match's capture groups. Any compile error is written into the result area as text rather
 * than thrown.
 */
package app.ui;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Matcher;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

public final class PatternTestDialog extends JDialog implements ActionListener {
	/**
	 * actionPerformed reads the first two areas and writes formatted output into resultArea.
	 */
	JTextArea patternArea,inputArea,resultArea;
	
	public PatternTestDialog(JFrame owner) {
		super(owner);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(decode(""));
		
		patternArea = new JTextArea(4,40);
		inputArea = new JTextArea(4,40);
		resultArea = new JTextArea(4,40);
		resultArea.setEditable(false);
		
		String[] titles = { decode(""),decode(""),decode("") };
		JTextArea[] areas = { patternArea,inputArea,resultArea };
		Container content = getContentPane();
		GridBagLayout gb = new GridBagLayout();
		content.setLayout(gb);
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(5,5,5,5);
		// REMAINDER puts every label and scroll pane on its own row, and fill BOTH with weightx 1
		// stretches them to the dialog width.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		
		JLabel label = new JLabel(decode(""));
		gb.setConstraints(label,gc);
		content.add(label);
		
		int i;
		for (i = 0; i < titles.length; i++) {
			// Labels get almost no vertical weight and no bottom inset so they sit tight above
			// their area. The scroll panes get weighty 1.0, so extra height is shared evenly by
			// the three areas.
			gc.weighty = 0.0001; gc.insets.bottom = 0;
			JLabel cBox = new JLabel(titles[i]);
			gb.setConstraints(cBox,gc);
			content.add(cBox);
			// Mutating gc.insets here does not disturb earlier components, because
			// GridBagLayout.setConstraints stores a copy of the constraints.
			gc.insets.bottom = 5; gc.insets.top = 0;
			gc.weighty = 1.0;
			JScrollPane scroll = new JScrollPane(areas[i]);
			scroll.setBorder(LineBorder.createBlackLineBorder());
			gb.setConstraints(scroll,gc);
			content.add(scroll);
			gc.insets.top = 5;
		}

		String[] buttonTitles = { decode(""),decode(""),decode("") };
		gc.weighty = 0.0001;
		gc.weightx = 0.0001;
		// Buttons take one cell each so they share a row. The last one switches to REMAINDER to
		// close that row, and fill NONE keeps their natural size.
		gc.gridwidth = 1;
		gc.fill = GridBagConstraints.NONE;
		for (i = 0; i < buttonTitles.length; i++) {
			if (i == buttonTitles.length - 1)
				gc.gridwidth = GridBagConstraints.REMAINDER;
			
			AbstractButton button = new JButton(buttonTitles[i]);
			gb.setConstraints(button,gc);
			content.add(button);
			// A JButton's action command defaults to its text, which is why actionPerformed
			// compares against the same decoded labels.
			button.addActionListener(this);
		}
		
		pack();
		setLocationRelativeTo(owner);
	}
	
	public void actionPerformed(ActionEvent e) {
		String s = e.getActionCommand();
		
		if (s.equals(decode(""))) {
			resultArea.setText(findMatches(true));
		} else if (s.equals(decode(""))) {
			resultArea.setText(findMatches(false));
		} else if (s.equals(decode(""))) {
			dispose();
		}
	}
	
	/**
	 * matchOnce true uses matches, which succeeds only if the whole input fits the pattern.
	 * Otherwise contains is called repeatedly on one PatternMatcherInput, whose offset advances
	 * past each match, so successive calls find successive matches.
	 */
	public String findMatches(boolean matchOnce) {
		Object v = null;
		StringBuffer result = new StringBuffer();
		Pattern pattern;
		
		try {
			pattern = CommonUtils.lookupDefaultEntry(patternArea.getText());
		} catch (MalformedPatternException ex) {
			return new StringBuffer(decode("")).append(ex.getMessage()).toString();
		}
		
		Perl5Matcher matcher = new Perl5Matcher();
		if (!matchOnce) {
			PatternMatcherInput input = new PatternMatcherInput(inputArea.getText());
			// Counts matches found; the printed number is i + 1, so the first match shows as 1.
			int i = 0;
			
			while (matcher.contains(input,pattern)) {
				result.append(new StringBuffer(decode("")).append(i + 1).append("\n").toString());
				result.append(new StringBuffer().append(formatGroups(matcher.getMatch())).append("\n").toString());
				i++;
			}
			
			// Only reached with i at zero when contains never succeeded, so a fixed message
			// replaces the empty listing.
			if (i == 0)
				result.append(decode(""));
		} else {
			if (matcher.matches(inputArea.getText(),pattern)) {
				result.append(formatGroups(matcher.getMatch()));
			} else {
				result.append(decode(""));
			}
		}

		return new String(result);
	}
	
	/**
	 * groups() includes group 0, the whole match, so a count of 1 means the pattern has no capture
	 * groups. The loop starts at 1 to skip the whole match. For example, (a)(b) matched on "ab"
	 * gives groups() = 3 and lines for groups 1 and 2.
	 */
	public static StringBuffer formatGroups(MatchResult groups) {
		StringBuffer output = new StringBuffer();
		int count = groups.groups();
		
		if (count == 1)
			output.append(decode(""));
		
		for (int i = 1; i < count; i++) {
			output.append(new StringBuffer(decode("")).append(i).append(decode("")).append(groups.group(i)).append(decode("")).toString());
		}
		
		return output;
	}

	private static String decode(String x) {
		char[] cc = x.toCharArray();
		int length = cc.length;
		// Each char is XORed with one of five constants picked by index mod 5; applying it twice
		// gives back the input.
		for (int i = 0; i < length; i++) {
			cc[i] ^= (i%5 == 0) ? 0x6F : ((i%5 == 1) ? 0x79 : ((i%5 == 2) ? 0x51 : ((i%5 == 3) ? 0x5C : 0x05)));
		}
		return new String(cc);				
	}
}
