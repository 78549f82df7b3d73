/*
 * Tokenizes an expression string into nodes and pushes them onto this stack in source order, all
 * during construction. The constructor fills two ordered tokenizer lists. doSolve then picks one
 * list by model and scans the characters, skipping separators. At each other character, the first
 * tokenizer whose confirmType accepts it finds the token's exclusive end and creates the node.
 */
package copy.express.pojo;

import copy.express.process.spit.ConfirmTypeEndIndex;
import copy.express.process.spit.impl.FieldTypeEndIndex;
import copy.express.process.spit.impl.NumberTypeEndIndex;
import copy.express.process.spit.impl.StringTypeEndIndex;
import copy.express.process.spit.impl.SymbolTypeEndIndex;
import copy.express.process.spit.impl.buffer.FieldMethodTypeIndex;
import copy.express.process.spit.impl.buffer.StringMethodTypeIndex;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 统一栈结构
 *
 */
public class NodeStack extends Stack {
	/**
	 * 需要解析的属性字符串
	 */
	private String solveStr;

	/**
	 * 此字符串是否为方法
	 */
	private boolean containMethod = false;

	/**
	 * Model-1 order: quoted string, operator, number, field. The field tokenizer accepts any
	 * character that is neither a quote nor an operator character, digits included, so it must
	 * stay last or it would take numbers.
	 */
	List<ConfirmTypeEndIndex> confirmTypeEndIndexList = new ArrayList<>();

	List<ConfirmTypeEndIndex> confirmMethodTypeEndIndexList = new ArrayList<>();

	public NodeStack(String solveStr, int model) {
		confirmMethodTypeEndIndexList.add(StringMethodTypeIndex.getInstance());
		confirmMethodTypeEndIndexList.add(SymbolTypeEndIndex.getInstance());
		confirmMethodTypeEndIndexList.add(NumberTypeEndIndex.getInstance());

		// 一定要最后放
		confirmMethodTypeEndIndexList.add(FieldMethodTypeIndex.getInstance());
		confirmTypeEndIndexList.add(StringTypeEndIndex.getInstance());
		confirmTypeEndIndexList.add(SymbolTypeEndIndex.getInstance());
		confirmTypeEndIndexList.add(NumberTypeEndIndex.getInstance());
		// 一定要最后放
		confirmTypeEndIndexList.add(FieldTypeEndIndex.getInstance());

		this.solveStr = solveStr;
		doSolve(model);
	}

	private void doSolve(int model) {

		List<ConfirmTypeEndIndex> processList = null;
		// A model other than 1 or 2 leaves processList null, which fails at the first
		// non-separator character.
		if (model == 1) {
			processList = confirmTypeEndIndexList;
		}else if (model == 2) { //if表达式的条件部分
			processList = confirmMethodTypeEndIndexList;
		}
		char[] chars = solveStr.toCharArray();
		int i = 0;
		int endIndex = -1;
		while (i < chars.length) {
			if (chars[i] == ' ' || chars[i] == ',') {
				i++;
			} else {

				for (ConfirmTypeEndIndex confirmTypeIndex : processList) {
					if (confirmTypeIndex.confirmType(chars[i])) {
						// A token on the final character ends at chars.length without calling
						// findEndIndex. Example "a+1": "a" ends at 1, "+" ends at 2, and "1" is
						// last, so it ends at 3, giving a field node, a PLUS node and an INT node.
						if (i + 1 == chars.length){
							endIndex = i+1;
						}else {
							endIndex = confirmTypeIndex.findEndIndex(i + 1, i + 1, chars);
						}

						NodeType node = confirmTypeIndex.createNode(i, endIndex, chars);
						this.add(node);
						i = endIndex;
						break;
					}
				}
				if (i>=chars.length){
					break;
				}
			}
		}
	}

	/**
	 * Returns this same stack rather than a copy, so changes made through it change the node
	 * stack.
	 */
	public Stack<Node> getQueue() {
		return this;
	}
}
